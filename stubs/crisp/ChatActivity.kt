// Stands in for the support-chat SDK's chat screen (a hosted chat service that no registry serves): it shows the
// chat's site and the user it names, and keeps what the user writes in the conversation shown; nothing is sent.
package crisp

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class ChatActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val site = intent.getStringExtra(EXTRA_WEBSITE_ID).orEmpty()
        val email = intent.getStringExtra(EXTRA_EMAIL).orEmpty()
        val conversation = TextView(this).apply { text = "Support chat $site\n$email" }
        val field = EditText(this).apply { hint = "Message" }
        val send = Button(this).apply {
            text = "Send"
            setOnClickListener {
                conversation.append("\n" + field.text)
                field.text.clear()
            }
        }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(conversation)
            addView(field)
            addView(send)
        })
    }

    companion object {
        const val EXTRA_WEBSITE_ID = "website_id"
        const val EXTRA_EMAIL = "email"
    }
}

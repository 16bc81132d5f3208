// Stands in for an unidentified library's composite container (a3.g_2; AuthScreens.mergeByKeys):
// a group made with no argument, to which a(member) adds a member.
package a3

open class g_2 {
    val members = ArrayList<g_2?>()

    fun a(member: g_2?) {
        members.add(member)
    }
}

// Stand-in for androidx.compose.ui.text.font (Compose UI text): FontWeight (with the companion's
// letter names in the app's code in declaration order: a..i = W100..W900), FontStyle, FontFamily.
package androidx.compose.ui.text.font

class FontWeight(val weight: Int) : Comparable<FontWeight> {
    override fun compareTo(other: FontWeight) = weight.compareTo(other.weight)
    override fun equals(other: Any?) = other is FontWeight && weight == other.weight
    override fun hashCode() = weight
    override fun toString() = "FontWeight(weight=$weight)"

    companion object {
        @JvmStatic val W100 = FontWeight(100)
        @JvmStatic val W200 = FontWeight(200)
        @JvmStatic val W300 = FontWeight(300)
        @JvmStatic val W400 = FontWeight(400)
        @JvmStatic val W500 = FontWeight(500)
        @JvmStatic val W600 = FontWeight(600)
        @JvmStatic val W700 = FontWeight(700)
        @JvmStatic val W800 = FontWeight(800)
        @JvmStatic val W900 = FontWeight(900)
        @JvmStatic val Thin get() = W100
        @JvmStatic val ExtraLight get() = W200
        @JvmStatic val Light get() = W300
        @JvmStatic val Normal get() = W400
        @JvmStatic val Medium get() = W500
        @JvmStatic val SemiBold get() = W600
        @JvmStatic val Bold get() = W700
        @JvmStatic val ExtraBold get() = W800
        @JvmStatic val Black get() = W900
        @JvmStatic val a get() = W100
        @JvmStatic val b get() = W200
        @JvmStatic val c get() = W300
        @JvmStatic val d get() = W400
        @JvmStatic val e get() = W500
        @JvmStatic val f get() = W600
        @JvmStatic val g get() = W700
        @JvmStatic val h get() = W800
        @JvmStatic val i get() = W900
    }
}

@JvmInline
value class FontStyle(val value: Int) {
    companion object {
        val Normal = FontStyle(0)
        val Italic = FontStyle(1)
    }
}

open class FontFamily(val name: String) {
    override fun toString() = name

    /** Resolves a font family to a typeface (the stand-in draws with the platform's fonts). */
    interface Resolver
    companion object {
        val Default = FontFamily("Default")
        val SansSerif = FontFamily("SansSerif")
        val Serif = FontFamily("Serif")
        val Monospace = FontFamily("Monospace")
        val Cursive = FontFamily("Cursive")
    }
}

/** A font from a resource (the stand-in draws it with the platform font). */
class Font(val resId: Int, val weight: FontWeight = FontWeight.Normal, val style: FontStyle = FontStyle.Normal)
fun FontFamily(vararg fonts: Font): FontFamily = FontFamily("Resource(" + fonts.joinToString { it.resId.toString() } + ")")

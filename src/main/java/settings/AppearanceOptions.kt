package settings

/**
 * The settings page's theme and colour choices (their radio lists are ScreenContentLambda 7 and 8). The build has
 * no theme holder and no strings for them, so neither names an option yet and the lists show no row.
 */
enum class ThemeOption(val labelRes: Int) {
    ;
    companion object { val all: List<ThemeOption> get() = entries }
}

enum class ColorOption(val labelRes: Int, val subtitleRes: Int) {
    ;
    companion object { val all: List<ColorOption> get() = entries }
}

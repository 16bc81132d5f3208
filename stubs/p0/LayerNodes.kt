// Compose UI's graphics-layer nodes and paths as the app's code names them (package p0):
// k = BlockGraphicsLayerModifier's node (o = layerBlock), G_2 = SimpleGraphicsLayerModifier's node
// (y = its layer block), g_2 = Path (over an android Path), x_2 = Outline.Generic (e = its path).
package p0

class k(@JvmField val o: Any?)

class G_2(@JvmField val y: Any?)

class g_2(val path: android.graphics.Path = android.graphics.Path())

class x_2(@JvmField val e: g_2)

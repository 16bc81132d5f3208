/*
 * Implements many small one-argument callbacks in one class, choosing the body by the type code
 * fixed at construction. Each body casts the argument to the type it expects, so an argument of
 * the wrong type fails with a ClassCastException. The transition branches build new instances with
 * types 14, 18, 21 and 22 to supply their offset callbacks. Other branches configure a serial
 * descriptor, a JSON builder, an image loader or a navigation argument, classify DelayEntry
 * proxies, or convert names to ShortcutItem values.
 */
package app.image

import android.content.Context
import animation.Transitions
import animationcore.AnimationSpecs
import app.login.ui.toUnmodifiableList
import app.proxy.serializer.DelayEntry
import decoding.DecoderFactory
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import functions.ComposableNoArgAction
import coil3.ImageLoader
import jsonsupport.JsonBuilder
import jsonsupport.LazyDescriptor
import kotlinx.serialization.json.JsonObject
import loader.ComponentEntry
import loader.ComponentRegistry
import navigation.NavArgumentBuilder
import navigation.NavTypes
import shortcuts.ShortcutItem
import snapshot.DelayEntryList
import kotlin.Unit

class MultiFunctionLambda(
    @JvmField val type: Int
) : ComposableNoArgAction {

    override fun invoke(
        value: Any?
    ): Any? {

        // Codes 0 through 28 have their own bodies; every other code falls to the last branch,
        // which expects a JsonBuilder and enables ignoreUnknownKeys on it.
        when(type) {

            0 -> {

                // Identity callback: the state is returned unchanged after the cast.
                return value as AsyncImageState

            }

            1 -> {

                val builder = value as ClassSerialDescriptorBuilder

                // Elements are added in this order, each pairing a name with a descriptor built
                // from DescriptorProvider codes 2 through 6.
                builder.element("JsonPrimitive", LazyDescriptor(DescriptorProvider(2)))

                builder.element("JsonNull", LazyDescriptor(DescriptorProvider(3)))

                builder.element("JsonLiteral", LazyDescriptor(DescriptorProvider(4)))

                builder.element("JsonObject", LazyDescriptor(DescriptorProvider(5)))

                builder.element("JsonArray", LazyDescriptor(DescriptorProvider(6)))

                return Unit

            }

            2 -> {

                val entry = value as Map.Entry<*, *>

                return JsonObject.b(entry)

            }

            3 -> {

                return Unit

            }

            4 -> {

                val context = value as Context

                val builder = ImageLoader.Builder(context)

                val interceptors = ArrayList<Any?>()
                val mappers = ArrayList<Any?>()
                val keyers = ArrayList<Any?>()
                val fetcherFactories = ArrayList<Any?>()
                val decoderFactories = ArrayList<Any?>()

                val decoderFactory = DecoderFactory()
                // Only the decoder list gets an entry; the interceptor, mapper, keyer and fetcher
                // lists are still empty when the registry is built below.
                decoderFactories.add(ComponentEntry(decoderFactory, 0))

                builder.components = ComponentRegistry(
                    toUnmodifiableList(interceptors),
                    toUnmodifiableList(mappers),
                    toUnmodifiableList(keyers),
                    toUnmodifiableList(fetcherFactories),
                    toUnmodifiableList(decoderFactories)
                )

                return builder.build()

            }

            5 -> {

                // Formats the byte as two lowercase hex digits and treats negatives as unsigned:
                // 10 gives "0a", -1 gives "ff".
                return String.format("%02x", value as Byte)

            }

            6 -> {

                // Exact, case-sensitive match: null or "global" gives false.
                return value == "GLOBAL"

            }

            7 -> {

                val proxy = value as DelayEntry

                // True when the entry is special or is named DIRECT or REJECT; branch 11 returns
                // the exact opposite.
                return if (proxy.isSpecial.not() && proxy.name != "DIRECT" && proxy.name != "REJECT") {
                    false
                }
                else {
                    true
                }

            }

            8 -> {

                return (value as DelayEntry).name
            }

            9 -> {

                return (value as DelayEntry).name
            }

            10 -> {

                value as String

                // Complement of branch 6, except that a null argument fails the String cast
                // instead of returning a value.
                return value != "GLOBAL"

            }

            11 -> {

                value as DelayEntry

                return if (value.isSpecial.not() && value.name != "DIRECT" && value.name != "REJECT") {
                    true
                }
                else {
                    false
                }

            }

            12 -> {

                return Unit

            }

            13 -> {

                // Enter transition that slides in using the branch 21 offset, a positive third of
                // the size, combined with a fade-in.
                return Transitions.slideIn(MultiFunctionLambda(21),

                AnimationSpecs.tween(280, 0, null, 6)).plus(
                    Transitions.fadeIn(

                        AnimationSpecs.tween(280, 0, null, 6),
                        2

                )
            )

            }

            14 -> {

                // Negates before dividing, and integer division truncates toward zero: 7 gives -2,
                // and 300 gives -100.
                return -(value!! as Int) / 3

            }

            15 -> {

                // Exit counterpart that slides out using the branch 18 offset, a negative third,
                // plus a fade-out. Branches 16 and 17 mirror 13 and 15 with the opposite signs.
                return Transitions.slideOut(MultiFunctionLambda(18),

                    AnimationSpecs.tween(280, 0, null, 6))
                    .plus(
                        Transitions.fadeOut(

                            AnimationSpecs.tween(280, 0, null, 6),
                            2
                        )
                )

            }

            16 -> {

                return Transitions.slideIn(MultiFunctionLambda(14),

                    AnimationSpecs.tween(280, 0, null, 6))
                    .plus(
                        Transitions.fadeIn(

                            AnimationSpecs.tween(280, 0, null, 6),
                            2
                        )
                    )

            }

            17 -> {

                return Transitions.slideOut(MultiFunctionLambda(22),

                    AnimationSpecs.tween(280, 0, null, 6))
                    .plus(
                        Transitions.fadeOut(

                            AnimationSpecs.tween(280, 0, null, 6),
                            2
                        )
                    )

            }

            18 -> {

                return -(value!! as Int) / 3

            }

            19, 20 -> {

                val builder = value as NavArgumentBuilder

                val block = NavTypes.booleanType

                val navigator = builder.builder

                // Makes the navigation argument a boolean that defaults to false, and hasDefault
                // marks that default as present.
                navigator.type = block
                navigator.defaultValue = false
                navigator.hasDefault = true

                return Unit

            }

            21 -> {

                return (value!! as Int) / 3

            }

            22 -> {

                return (value!! as Int) / 3

            }

            23 -> {

                return value as ShortcutItem

            }

            24 -> {

                // Same computation as branch 21; branch 25 likewise matches branch 18.
                return (value!! as Int) / 3

            }

            25 -> {

                return -(value!! as Int) / 3

            }

            26 -> {

                return Unit

            }

            27 -> {

                return Unit

            }

            28 -> {

                value as List<String?>

                // Presized to the input size. Each name is resolved with ShortcutItem.valueOf, and
                // a null name throws from the non-null assertion.
                val list = ArrayList<ShortcutItem>(value.size)

                val names = value.iterator()

                while (names.hasNext()) {

                    list.add(
                        ShortcutItem.valueOf(

                    names.next()!!

                        )
                    )
                }

                // The resolved items are copied into a new DelayEntryList in input order.
                return DelayEntryList().apply {
                    addAll(list)
                }

            }

            else -> {

                (value as JsonBuilder).ignoreUnknownKeys = true

                return Unit

            }

        }
    }
}

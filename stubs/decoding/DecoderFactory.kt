// Stands in for the Coil 3 decoder factory that the app adds to its image loader's registry
// (decoding.DecoderFactory). The stand-in loader (stubs/coil3) decodes with BitmapFactory itself, so
// the factory only marks the registration.
package decoding

class DecoderFactory

// Stands in for AndroidX DataStore's ReplaceFileCorruptionHandler (not served on Maven Central): what a
// store writes in place of a file it cannot read.
package A0

class y_2(val produceNewData: (Throwable) -> Any?)

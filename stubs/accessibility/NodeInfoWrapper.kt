// androidx.core's AccessibilityNodeInfoCompat under the invented name accessibility.NodeInfoWrapper.
package accessibility

typealias NodeInfoWrapper = androidx.core.view.accessibility.AccessibilityNodeInfoCompat

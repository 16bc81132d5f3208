// The proxy core service's CIDR (com.github.kr328.clash.service: an address and its prefix length)
// under the name network.CidrBlock.
package network

data class CidrBlock(val address: String, val prefixLength: Int)

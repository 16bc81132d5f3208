package network

/** The public-IP look-up: CommonUiUtils.queryPublicIp asks the service at a URL which address it sees. */
object IpLookup

/*
 * Holds what is needed to reach one cloud service space. Provider and space id are required and
 * marked non-null for JSON. The name, secrets, keys, and HTTP, WebSocket and failover addresses
 * are optional.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/**
 * spaceId has no default but follows the defaulted spaceName, so a positional call must also pass
 * spaceName. Named arguments avoid that.
 */
open class UniCloudInitOptions(provider: String, spaceName: String? = null, spaceId: String, clientSecret: String? = null, endpoint: String? = null, spaceAppId: String? = null, accessKey: String? = null, secretKey: String? = null, wsEndpoint: String? = null, failoverEndpoint: String? = null) : UTSObject() {

	/**
	 * 服务提供商
	 */
	@JsonNotNull
	var provider: String = provider

	/**
	 * 服务空间名称
	 */
	var spaceName: String? = spaceName

	/**
	 * 服务空间id
	 */
	@JsonNotNull
	var spaceId: String = spaceId

	/**
	 * 服务空间密钥
	 */
	var clientSecret: String? = clientSecret

	/**
	 * 服务空间访问地址
	 */
	var endpoint: String? = endpoint

	/**
	 * 服务空间AppId
	 */
	var spaceAppId: String? = spaceAppId

	/**
	 * 访问密钥 AccessKey
	 */
	var accessKey: String? = accessKey

	/**
	 * 访问密钥 SecretKey
	 */
	var secretKey: String? = secretKey

	/**
	 * WebSocket 访问地址
	 */
	var wsEndpoint: String? = wsEndpoint

	/**
	 * 故障转移访问地址
	 */
	var failoverEndpoint: String? = failoverEndpoint

}

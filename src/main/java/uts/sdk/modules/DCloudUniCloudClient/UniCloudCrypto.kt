/*
 * Hashes, signatures and random ids used to sign requests: sha256 and the HMACs give lower-case
 * hex, toBase64 encodes UTF-8 text.
 */
package uts.sdk.modules.DCloudUniCloudClient

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.UUID
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Each byte becomes two lower-case hex digits, with %02x padding values under 16 with a zero, so a
 * 32-byte SHA-256 digest gives 64 characters.
 */
private fun hex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }

fun sha256(data: String): String {
	return hex(MessageDigest.getInstance("SHA-256").digest(data.toByteArray(Charsets.UTF_8)))
}

/**
 * A new Mac is created and keyed on every call, so calls share no Mac state; the key and the data
 * are both encoded as UTF-8.
 */
private fun hmac(algorithm: String, data: String, key: String): String {
	val mac = Mac.getInstance(algorithm)
	mac.init(SecretKeySpec(key.toByteArray(Charsets.UTF_8), algorithm))
	return hex(mac.doFinal(data.toByteArray(Charsets.UTF_8)))
}

fun hmacSha256(data: String, key: String): String = hmac("HmacSHA256", data, key)

fun hmacMd5(data: String, key: String): String = hmac("HmacMD5", data, key)

fun generateUUID(): String = UUID.randomUUID().toString()

private val random = SecureRandom()
private const val RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

/**
 * Each character is drawn on its own from the 62 letters and digits with SecureRandom; a length of
 * zero or less gives an empty string.
 */
fun generateRandomString(length: Int = 16): String {
	return (1..length).map { RANDOM_CHARS[random.nextInt(RANDOM_CHARS.length)] }.joinToString("")
}

fun toBase64(text: String): String = Base64.getEncoder().encodeToString(text.toByteArray(Charsets.UTF_8))

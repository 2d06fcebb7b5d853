/*
 * Encrypts a string payload into a compact JWE token, using the RSA public key and key id from
 * SdkConfig, and wraps the token in an EncryptDataRequest. Calling the instance runs encrypt. The
 * content key is wrapped with RSA-OAEP-256, and the payload is sealed with A256CBC-HS512.
 */
package jwe

import com.nimbusds.jose.EncryptionMethod
import com.nimbusds.jose.JWEAlgorithm
import com.nimbusds.jose.JWEHeader
import com.nimbusds.jose.JWEObject
import com.nimbusds.jose.Payload
import com.nimbusds.jose.crypto.RSAEncrypter
import com.nimbusds.jose.jwk.JWK
import config.SdkConfig
import request.EncryptDataRequest

class JweEncryptor(private val payload: String) {

    operator fun invoke(): EncryptDataRequest = encrypt()

    fun encrypt(): EncryptDataRequest {
        try {
            val jwk = JWK.parseFromPEMEncodedObjects(
                "-----BEGIN PUBLIC KEY-----\n${SdkConfig.publicKey}\n-----END PUBLIC KEY-----"
            ).toRSAKey()

            val publicKey = jwk.toRSAPublicKey()

            val jweAlgorithm = JWEAlgorithm.RSA_OAEP_256

            val jweEncryptionMethod = EncryptionMethod.A256CBC_HS512

            val jweHeaderBuilder = JWEHeader.Builder(
                jweAlgorithm, jweEncryptionMethod
            )
            // keyId is set here before the builder is finished.
            jweHeaderBuilder.keyID(SdkConfig.keyId)
            // The iat header value is in milliseconds, from System.currentTimeMillis, not in
            // seconds.
            jweHeaderBuilder.customParam(
                "iat",
                System.currentTimeMillis()
            )

            val encrypter = RSAEncrypter(publicKey)

            val jweObject = JWEObject(
                jweHeaderBuilder.build(),
                Payload(payload)
            )

            jweObject.encrypt(encrypter)
            return EncryptDataRequest(jweObject.serialize())
        } catch (e: Exception) {
            // On any exception, the request carries the exception message, or an empty string when
            // there is none, in place of a token.
            return EncryptDataRequest(e.message ?: "")
        }
    }
}

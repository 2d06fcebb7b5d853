/*
 * Builds post-quantum hash-based signature keys for the Java security framework, choosing at
 * construction between LMS and XMSS key classes. Encoded specs take one path: the generate methods
 * check the spec type, parse its bytes into a key-info structure, and pass that to the matching
 * create method, which builds the key object. Any failure while parsing or building surfaces as
 * InvalidKeySpecException. Only keys of the chosen family are accepted back by the spec-export and
 * translate methods. The mode field is final, so one instance serves one algorithm family for its
 * whole life.
 */
package crypto.pqc;

import ci.KeyDecoder;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactorySpi;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.EncodedKeySpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import jh.PrivateKeyInfo;

import org.bouncycastle.pqc.jcajce.provider.lms.BCLMSPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.lms.BCLMSPublicKey;
import org.bouncycastle.pqc.jcajce.provider.xmss.BCXMSSPrivateKey;
import org.bouncycastle.pqc.jcajce.provider.xmss.BCXMSSPublicKey;

import qh.PublicKeyInfo;

import vg.AsnParser;

public final class PqcKeyFactory extends KeyFactorySpi implements KeyDecoder {
   // 0 handles LMS keys, any other value handles XMSS keys
   public final int variant;

   public PqcKeyFactory(int variant) {
      this.variant = variant;
   }

   /**
    * Builds the public key from already parsed key info; engineGeneratePublic reaches here after
    * decoding X.509 bytes, and other callers may pass parsed info directly.
    */
   @Override
   public final PublicKey createPublicKey(PublicKeyInfo keyInfo) throws IOException {
      switch(this.variant) {
      case 0:
         return new BCLMSPublicKey(keyInfo);
      default:
         return new BCXMSSPublicKey(keyInfo);
      }
   }

   /**
    * Private-key counterpart of createPublicKey, fed by engineGeneratePrivate after PKCS#8
    * decoding.
    */
   @Override
   public final PrivateKey createPrivateKey(PrivateKeyInfo keyInfo) throws IOException {
      switch(this.variant) {
      case 0:
         return new BCLMSPrivateKey(keyInfo);
      default:
         return new BCXMSSPrivateKey(keyInfo);
      }
   }

   @Override
   public final PrivateKey engineGeneratePrivate(KeySpec keySpec) throws InvalidKeySpecException {
      switch(this.variant) {
      case 0:
         if (!(keySpec instanceof PKCS8EncodedKeySpec)) {
            throw new InvalidKeySpecException("unsupported key specification: " + String.valueOf(keySpec.getClass()) + ".");
         } else {
            byte[] encoded = ((PKCS8EncodedKeySpec)keySpec).getEncoded();

            try {
               // The bytes are first parsed as a generic ASN.1 object, then wrapped as
               // PrivateKeyInfo; a malformed encoding fails in either step and lands in the catch
               // below.
               return this.createPrivateKey(PrivateKeyInfo.getInstance(AsnParser.fromByteArray(encoded)));
            } catch (Exception e) {
               // In the LMS branch the original exception is kept as the cause, so its stack trace
               // stays visible.
               throw new InvalidKeySpecException(e.toString(), e);
            }
         }
      default:
         if (!(keySpec instanceof PKCS8EncodedKeySpec)) {
            throw new InvalidKeySpecException("unsupported key specification: " + String.valueOf(keySpec.getClass()) + ".");
         } else {
            byte[] encoded = ((PKCS8EncodedKeySpec)keySpec).getEncoded();

            try {
               return this.createPrivateKey(PrivateKeyInfo.getInstance(AsnParser.fromByteArray(encoded)));
            } catch (Exception e) {
               throw new InvalidKeySpecException(e.toString());
            }
         }
      }
   }

   @Override
   public final PublicKey engineGeneratePublic(KeySpec keySpec) throws InvalidKeySpecException {
      switch(this.variant) {
      case 0:
         if (!(keySpec instanceof X509EncodedKeySpec)) {
            throw new InvalidKeySpecException("unknown key specification: " + String.valueOf(keySpec) + ".");
         } else {
            byte[] encoded = ((X509EncodedKeySpec)keySpec).getEncoded();

            try {
               // Unlike the private path, the raw bytes go straight to PublicKeyInfo.getInstance
               // with no separate ASN.1 parse step.
               return this.createPublicKey(PublicKeyInfo.getInstance(encoded));
            } catch (Exception e) {
               throw new InvalidKeySpecException(e.toString(), e);
            }
         }
      default:
         if (!(keySpec instanceof X509EncodedKeySpec)) {
            throw new InvalidKeySpecException("unknown key specification: " + String.valueOf(keySpec) + ".");
         } else {
            byte[] encoded = ((X509EncodedKeySpec)keySpec).getEncoded();

            try {
               return this.createPublicKey(PublicKeyInfo.getInstance(encoded));
            } catch (Exception e) {
               throw new InvalidKeySpecException(e.toString());
            }
         }
      }
   }

   @Override
   public final KeySpec engineGetKeySpec(Key key, Class keySpecClass) throws InvalidKeySpecException {
      switch(this.variant) {
      case 0:
         EncodedKeySpec spec;
         if (key instanceof BCLMSPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpecClass)) {
               spec = new PKCS8EncodedKeySpec(key.getEncoded());
               return spec;
            }
         } else {
            if (!(key instanceof BCLMSPublicKey)) {
               throw new InvalidKeySpecException("unsupported key type: " + String.valueOf(key.getClass()) + ".");
            }

            if (X509EncodedKeySpec.class.isAssignableFrom(keySpecClass)) {
               spec = new X509EncodedKeySpec(key.getEncoded());
               return spec;
            }
         }

         // Reached when the key type matched but the requested spec class did not.
         throw new InvalidKeySpecException("unknown key specification: " + String.valueOf(keySpecClass) + ".");
      default:
         if (key instanceof BCXMSSPrivateKey) {
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(keySpecClass)) {
               return new PKCS8EncodedKeySpec(key.getEncoded());
            }
         } else {
            if (!(key instanceof BCXMSSPublicKey)) {
               throw new InvalidKeySpecException("unsupported key type: " + String.valueOf(key.getClass()) + ".");
            }

            if (X509EncodedKeySpec.class.isAssignableFrom(keySpecClass)) {
               return new X509EncodedKeySpec(key.getEncoded());
            }
         }

         throw new InvalidKeySpecException("unknown key specification: " + String.valueOf(keySpecClass) + ".");
      }
   }

   @Override
   public final Key engineTranslateKey(Key key) throws InvalidKeyException {
      switch(this.variant) {
      case 0:
         if (key instanceof BCLMSPrivateKey) {
            return key;
         } else {
            if (!(key instanceof BCLMSPublicKey)) {
               throw new InvalidKeyException("unsupported key type");
            }

            return key;
         }
      default:
         if (!(key instanceof BCXMSSPrivateKey)) {
            if (!(key instanceof BCXMSSPublicKey)) {
               throw new InvalidKeyException("unsupported key type");
            }

            return key;
         }

         return key;
      }
   }
}

/*
 * Stand-in for the app's missing native library "native-lib" (ApplicationModule loads it with
 * System.loadLibrary). It holds nothing of the original: baseUrlFromJNI() returns a setting, the
 * system property "stub.server.url" (else the environment variable STUB_SERVER_URL), which points
 * at the shop API server stand-in (stubs/server) on this machine. The identification client's
 * id, hash and hash id (clientIdFromJNI, clientHashFromJNI, clientHashIdFromJNI) are settings too:
 * stub.myid.client_id, stub.myid.client_hash, stub.myid.client_hash_id (else the environment
 * variables STUB_MYID_CLIENT_ID, ...), "local-client", "local-hash" and "local-hash-id" when unset.
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *property, const char *variable, const char *fallback) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, property));
    if (value != NULL) return value;
    const char *fromEnv = getenv(variable);
    return (*env)->NewStringUTF(env, fromEnv != NULL ? fromEnv : fallback);
}

static jstring base_url(JNIEnv *env) {
    return setting(env, "stub.server.url", "STUB_SERVER_URL", "");
}

/* @JvmStatic external fun baseUrlFromJNI() in ApplicationModule's companion: both JVM names */
JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_baseUrlFromJNI(JNIEnv *env, jclass cls) {
    return base_url(env);
}

JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_00024Companion_baseUrlFromJNI(JNIEnv *env, jobject self) {
    return base_url(env);
}

/* the identification client's credentials, both JVM names of each */
JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_clientIdFromJNI(JNIEnv *env, jclass cls) {
    return setting(env, "stub.myid.client_id", "STUB_MYID_CLIENT_ID", "local-client");
}

JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_00024Companion_clientIdFromJNI(JNIEnv *env, jobject self) {
    return setting(env, "stub.myid.client_id", "STUB_MYID_CLIENT_ID", "local-client");
}

JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_clientHashFromJNI(JNIEnv *env, jclass cls) {
    return setting(env, "stub.myid.client_hash", "STUB_MYID_CLIENT_HASH", "local-hash");
}

JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_00024Companion_clientHashFromJNI(JNIEnv *env, jobject self) {
    return setting(env, "stub.myid.client_hash", "STUB_MYID_CLIENT_HASH", "local-hash");
}

JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_clientHashIdFromJNI(JNIEnv *env, jclass cls) {
    return setting(env, "stub.myid.client_hash_id", "STUB_MYID_CLIENT_HASH_ID", "local-hash-id");
}

JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_00024Companion_clientHashIdFromJNI(JNIEnv *env, jobject self) {
    return setting(env, "stub.myid.client_hash_id", "STUB_MYID_CLIENT_HASH_ID", "local-hash-id");
}

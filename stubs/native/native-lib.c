/*
 * Stand-in for the app's missing native library "native-lib" (ApplicationModule loads it with
 * System.loadLibrary). It holds nothing of the original: baseUrlFromJNI() returns a setting, the
 * system property "stub.server.url" (else the environment variable STUB_SERVER_URL), which points
 * at the shop API server stand-in (stubs/server) on this machine.
 */
#include <jni.h>
#include <stdlib.h>

static jstring base_url(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, "stub.server.url"));
    if (value != NULL) return value;
    const char *fromEnv = getenv("STUB_SERVER_URL");
    return (*env)->NewStringUTF(env, fromEnv != NULL ? fromEnv : "");
}

/* @JvmStatic external fun baseUrlFromJNI() in ApplicationModule's companion: both JVM names */
JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_baseUrlFromJNI(JNIEnv *env, jclass cls) {
    return base_url(env);
}

JNIEXPORT jstring JNICALL Java_uz_asaxiy_market_di_module_ApplicationModule_00024Companion_baseUrlFromJNI(JNIEnv *env, jobject self) {
    return base_url(env);
}

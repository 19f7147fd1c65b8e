/*
 * Stand-in for the game's native library, libgame.so (the cocos2d-x engine and the game's own
 * native code, not in this repository). It holds the natives that the plugin layer declares and
 * prints each call that reaches the game through Java's System.out.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static void print(JNIEnv *env, const char *name, jstring className, jint ret, jstring msg)
{
	const char *c = (*env)->GetStringUTFChars(env, className, NULL);
	const char *m = (*env)->GetStringUTFChars(env, msg, NULL);
	int size = snprintf(NULL, 0, "%s(%s, %d, \"%s\")", name, c, ret, m) + 1;
	char *line = malloc(size);
	snprintf(line, size, "%s(%s, %d, \"%s\")", name, c, ret, m);
	(*env)->ReleaseStringUTFChars(env, className, c);
	(*env)->ReleaseStringUTFChars(env, msg, m);

	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject out = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "out", "Ljava/io/PrintStream;"));
	jmethodID println = (*env)->GetMethodID(env, (*env)->GetObjectClass(env, out), "println", "(Ljava/lang/String;)V");
	(*env)->CallVoidMethod(env, out, println, (*env)->NewStringUTF(env, line));
	free(line);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_plugin_IAPWrapper_nativeOnPayResult(JNIEnv *env, jclass cls,
		jstring className, jint ret, jstring msg)
{
	print(env, "nativeOnPayResult", className, ret, msg);
}

JNIEXPORT void JNICALL Java_org_cocos2dx_plugin_AccWrapper_nativeOnAccResult(JNIEnv *env, jclass cls,
		jstring className, jint ret, jstring msg)
{
	print(env, "nativeOnAccResult", className, ret, msg);
}

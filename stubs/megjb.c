/*
 * Stand-in for libmegjb, the native game (C++ on cocos2d-x) that is not rebuilt here. It holds the
 * JNI functions that JniTestHelper declares and prints each call with its argument to stderr.
 */
#include <jni.h>
#include <stdio.h>

static void print_call(JNIEnv *env, const char *name, jstring arg)
{
	const char *text = arg ? (*env)->GetStringUTFChars(env, arg, NULL) : NULL;
	fprintf(stderr, "%s %s\n", name, text ? text : "");
	fflush(stderr);
	if (text)
		(*env)->ReleaseStringUTFChars(env, arg, text);
}

JNIEXPORT void JNICALL Java_com_dorlevo_bvafree_JniTestHelper_setPackageName(JNIEnv *env, jclass cls, jstring pkgName)
{
	print_call(env, "setPackageName", pkgName);
}

JNIEXPORT void JNICALL Java_com_dorlevo_bvafree_JniTestHelper_exitApp(JNIEnv *env, jclass cls)
{
	print_call(env, "exitApp", NULL);
}

JNIEXPORT void JNICALL Java_com_dorlevo_bvafree_JniTestHelper_paySucceed(JNIEnv *env, jclass cls, jstring payIndex)
{
	print_call(env, "paySucceed", payIndex);
}

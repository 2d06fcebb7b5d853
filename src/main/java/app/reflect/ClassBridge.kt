/*
 * Plays two roles. As d9_2 and LogSink it forwards messages to n4_2, with a going through C0 and
 * warn through H0, and b returns the constant 3. Its companion turns a KClass into its Java Class,
 * either as is or with primitive types boxed.
 */
package app.reflect

import com.google.android.gms.internal.gtm.d9_2
import com.google.android.gms.internal.measurement.n4_2
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import logging.LogSink

class ClassBridge : d9_2, LogSink {
    override fun a(mes: String) {
        n4_2.C0(mes)
    }

    override fun b(): Int {
        return 3
    }

    companion object {
        @JvmStatic
        fun javaClassOf(d: KClass<*>): Class<*> {
            // The KClass is cast to ClassBasedDeclarationContainer, so any KClass of another
            // implementation throws ClassCastException.
            return (d as ClassBasedDeclarationContainer).jClass
        }

        // Maps primitive classes to their boxed counterparts.
        @JvmStatic
        fun boxedJavaClassOf(d: KClass<*>): Class<*> {
            var c: Class<*> = (d as ClassBasedDeclarationContainer).jClass
            // A non-primitive class comes back unchanged. A primitive such as int becomes
            // java.lang.Integer, and void becomes java.lang.Void.
            if (!c.isPrimitive) {
                return c
            }
            when(c.name) {
                "double" -> {
                    c = Double::class.javaObjectType
                }
                "int" -> {
                    c = Int::class.javaObjectType
                }
                "byte" -> {
                    c = Byte::class.javaObjectType
                }
                "char" -> {
                    c = Char::class.javaObjectType
                }
                "long" -> {
                    c = Long::class.javaObjectType
                }
                "void" -> {
                    c = Void::class.java
                }
                "boolean" -> {
                    c = Boolean::class.javaObjectType
                }
                "float" -> {
                    c = Float::class.javaObjectType
                }
                "short" -> {
                    c = Short::class.javaObjectType
                }
            }
            return c
        }
    }

    override fun warn(s: String) {
        n4_2.H0(s)
    }
}

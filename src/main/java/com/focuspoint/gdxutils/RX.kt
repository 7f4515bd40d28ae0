/*
 * A delegate holding a value and publishing each assignment to a BehaviorSubject, which replays
 * the latest value to new subscribers; rx returns that subject from a property reference.
 */
package main.java.com.focuspoint.gdxutils

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

import kotlin.reflect.KMutableProperty0
import kotlin.reflect.KProperty
import kotlin.reflect.jvm.isAccessible

class RX<T>(var value: T) {
    val subject: BehaviorSubject<T> = BehaviorSubject.createDefault(value)

    operator fun getValue(thisRef: Any, property: KProperty<*>): T {
        return value
    }

    operator fun setValue(thisRef: Any, property: KProperty<*>, v: T) {
        value = v
        subject.onNext(v!!)
    }

}

val <T> KMutableProperty0<T>.rx: Observable<T> get() {
    isAccessible = true
    // Works only on properties delegated to RX.
    return (getDelegate() as RX<T>).subject
}

/*
 * Helpers for MutableLiveData holding a mutable list: each edits the current list and assigns it
 * back so observers are notified. Helpers that assign value must run on the main thread, while
 * updateValue and postValueFilter use postValue. lastPostTime is a single shared timestamp, so a
 * post on any LiveData throttles all of them.
 */
package com.zenledex.base.ktx

import androidx.lifecycle.MutableLiveData

var lastPostTime: Long = 0
/**
 * Posts a copy, so later changes to the caller's list do not alter the posted value.
 */
fun <T> MutableLiveData<MutableList<T>>.updateValue(list: MutableList<out T>) { postValue(list.toMutableList()) }
fun <T> MutableLiveData<MutableList<T>>.addAll(list: MutableList<out T>) {
    val list1 = value ?: mutableListOf()
    value = list1.apply { addAll(list) }
}
fun <E : Any> MutableLiveData<MutableList<E>>.add(element: E) {
    val list = value ?: mutableListOf()
    list.add(element)
    value = list
}
fun <E : Any> MutableLiveData<MutableList<E>>.remove(element: E) {
    val list = value
    if (list != null) {
        list.remove(element)
        this.value = list
    }
}
fun <E> MutableLiveData<MutableList<E>>.clear() {
    this.value = mutableListOf()
}
fun <E> MutableLiveData<MutableList<E>>.removeAll(elementList: MutableList<out E>) {
    val list = value
    if (list != null) {
        list.removeAll(elementList)
        this.value = list
    }
}
fun <E> MutableLiveData<MutableList<E>>.reverse() {
    val list = value
    if (list != null) {
        list.reverse()
        this.value = list
    }
}
// 距上次发送超过 1 秒才发送
fun <E : Any> MutableLiveData<E>.postValueFilter(content: E) {
    // A post 800 ms after the last one is dropped, and the timestamp is only updated when a post
    // goes through.
    val time = System.currentTimeMillis() - lastPostTime
    if (time > 1000) {
        lastPostTime = System.currentTimeMillis()
        this.postValue(content)
    }
}

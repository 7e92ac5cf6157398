package com.zenledex.webserver

import android.os.Looper
import org.junit.runner.JUnitCore
import org.junit.runner.Request
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.lang.management.ManagementFactory
import java.time.Duration
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess

/**
 * Two phones on one machine. This JVM is the sender; the receiver is a child JVM running the same test
 * method under Robolectric, inside a network namespace the run creates (iproute2) on a veth pair:
 * 192.168.N.1 here, 192.168.N.2 there. The two meet at named marks (files in a shared folder).
 */
object TwoPhones {
    val isReceiver = System.getProperty("phone.role") == "receiver"
    private val net = System.getProperty("phone.net") ?: (100 + ProcessHandle.current().pid() % 100).toString()
    val senderIp = "192.168.$net.1"
    val receiverIp = "192.168.$net.2"
    private val ns = "trans$net"
    /** The shared folder: the marks, and files both phones reach by the same path. */
    val marks = File(System.getProperty("phone.marks") ?: "target/phones-$net").absoluteFile
    private var child: Process? = null

    /** Runs [sender] here and [receiver] in the child JVM; fails with the receiver's log if either side fails. */
    fun play(test: Class<*>, method: String, sender: () -> Unit, receiver: () -> Unit) {
        if (isReceiver) return receiver()
        marks.deleteRecursively()
        marks.mkdirs()
        val log = File(marks, "receiver.log")
        ip("netns add $ns", "link add ${ns}a type veth peer name ${ns}b", "link set ${ns}b netns $ns",
            "addr add $senderIp/24 dev ${ns}a", "link set ${ns}a up",
            "-n $ns addr add $receiverIp/24 dev ${ns}b", "-n $ns link set ${ns}b up", "-n $ns link set lo up")
        try {
            val jvm = ManagementFactory.getRuntimeMXBean().inputArguments.filter { it.startsWith("-D") || it.startsWith("--add-opens") }
            child = ProcessBuilder(listOf("ip", "netns", "exec", ns, System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path")) + jvm +
                listOf("-Dphone.role=receiver", "-Dphone.net=$net", "-Dphone.marks=$marks", javaClass.name, test.name, method))
                .redirectErrorStream(true).redirectOutput(log).start()
            try {
                sender()
                check(child!!.waitFor(60, TimeUnit.SECONDS)) { "receiver did not finish" }
                check(child!!.exitValue() == 0) { "receiver failed" }
            } catch (e: Throwable) {
                throw AssertionError("${e.message}\n--- receiver log ---\n" + log.readLines().filter { "\tat " !in it || "zenledex" in it }.takeLast(60).joinToString("\n"), e)
            }
        } finally {
            child?.destroyForcibly()?.waitFor()
            child = null
            ip("link del ${ns}a", "netns del $ns")
        }
    }

    private fun ip(vararg commands: String) = commands.forEach {
        ProcessBuilder(listOf("ip") + it.split(" ")).inheritIO().start().waitFor()
    }

    fun mark(name: String) = File(marks, name).createNewFile()

    fun awaitMark(name: String) = waitUntil("mark $name", 60) { File(marks, name).exists() }

    /** Polls [done], idling the main looper so posted LiveData values land; fails early if the receiver failed (one that finished may be ahead of this side). */
    fun waitUntil(what: String, seconds: Long = 30, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        if (isReceiver) println("${java.time.LocalTime.now()} waiting for $what")
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))  // the screens' delayed tasks come due
            if (done()) return
            child?.let { check(it.isAlive || it.exitValue() == 0) { "receiver failed while waiting for $what" } }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /** The receiver's entry: runs one test method under JUnit and exits with its result. */
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore().run(Request.method(Class.forName(args[0]), args[1]))
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

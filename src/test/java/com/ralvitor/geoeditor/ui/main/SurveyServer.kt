package com.ralvitor.geoeditor.ui.main

import java.io.File
import java.nio.file.Files
import java.util.Collections

/** The survey server stand-in of stubs/ on a free port, serving a copy of its sample folder; its output lines. */
class SurveyServer : AutoCloseable {
    val folder: File = Files.createTempDirectory("survey").toFile()
        .also { File("stubs/survey-server/sample").copyRecursively(it) }
    private val process = ProcessBuilder("python3", "stubs/survey-server/server.py", "--port", "0", "--data", folder.path)
        .redirectErrorStream(true).start()
    val out: MutableList<String> = Collections.synchronizedList(mutableListOf<String>())
    val url: String

    init {
        val lines = process.inputStream.bufferedReader()
        url = lines.readLine().substringAfter(" on ")
        Thread { lines.forEachLine { out.add(it) } }.apply { isDaemon = true }.start()
    }

    override fun close() {
        process.destroy()
        folder.deleteRecursively()
    }
}

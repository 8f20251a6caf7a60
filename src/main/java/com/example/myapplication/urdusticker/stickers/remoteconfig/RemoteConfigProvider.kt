/*
 * Reads a JSON config from a fixed remote file off the main thread, parses it with Gson and stores
 * it in companion-held state shared by all instances. The stored config is returned in every case,
 * so a failed or empty read yields the previous value, or a default object before any success.
 */
package com.example.myapplication.urdusticker.stickers.remoteconfig

import com.google.gson.Gson
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RemoteConfigProvider {

    private val fileBaseUrl = "https://config.example/urdu_stickers/"
    private val remote_config_endpoint = "remote_config_urdu_kb.json"


    suspend fun getRemoteConfigObj(): Remote_config_server = withContext(Dispatchers.Default) {
        try {
            val configText = readRemoteConfigText(this@RemoteConfigProvider)
            // An empty string means the read failed or returned nothing, so the stored config
            // stays as it was.
            if (configText != "") {
                val gson = Gson()
                val remDocData: Remote_config_server = gson.fromJson(configText, Remote_config_server::class.java)
                setRemoteConfig(remDocData)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return@withContext getRemoteConfig()
    }

    companion object {
        private var remoteConfig: Remote_config_server = Remote_config_server()
        private var isAdShownOnHome : Boolean = false
        fun getRemoteConfig(): Remote_config_server {
            return remoteConfig;
        }

        fun setRemoteConfig(remote_config: Remote_config_server) {
            remoteConfig = remote_config
        }
        fun readRemoteConfigText(provider: RemoteConfigProvider): String {
            val config_url = URL(provider.fileBaseUrl + provider.remote_config_endpoint)
            var bufferedReader: BufferedReader? = null
            var text = ""
            try {
                bufferedReader = BufferedReader(InputStreamReader(config_url.openStream()))
                // Lines are joined without separators, which JSON tolerates because line breaks
                // there are only whitespace.
                bufferedReader.forEachLine { text += it }
                bufferedReader.close()
            } catch (e: Exception) {
                // Text read before a failure is still returned; if it is partial, fromJson throws
                // and the caller's catch keeps the old config.
                bufferedReader?.close()
            }
            return text
        }
    }
}

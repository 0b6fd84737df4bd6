package co.norrilin.android.v2.util

import java.net.URLDecoder

/**
 * Reads the query parameters of a link: "https://host/path?token=abc&x=1" gives
 * {token=abc, x=1}. Names and values are URL-decoded; a name without "=" maps to "".
 */
class URLParser(private val url: String) {

    fun parseParams(): HashMap<String, String> {
        val params = HashMap<String, String>()
        val query = url.substringAfter('?', "").substringBefore('#')
        if (query.isEmpty()) return params
        for (pair in query.split('&')) {
            if (pair.isEmpty()) continue
            val name = decode(pair.substringBefore('='))
            val value = if (pair.contains('=')) decode(pair.substringAfter('=')) else ""
            params[name] = value
        }
        return params
    }

    private fun decode(text: String): String = URLDecoder.decode(text, "UTF-8")
}

/*
 * Converts a Throwable into ErrorInfo. HTTP errors use their JSON error body, unknown hosts get a
 * fixed Thai message with code -1, and anything else uses the exception message.
 */
package com.melnevex.tunwalai.android.utils.mapper

import android.util.Log
import com.melnevex.shared.models.ErrorInfo
import java.net.UnknownHostException
import org.json.JSONObject
import retrofit2.HttpException

object ErrorInfoMapper : Mapper<Throwable, ErrorInfo> {
    override fun map(data: Throwable): ErrorInfo {
        if (data is HttpException) {
            // Any failure while reading or parsing the body, such as a body that is not JSON,
            // falls back to the default error.
            try {
                val code = data.code()
                val errorJsonString = data.response()?.errorBody()?.string()
                return ErrorInfo.create(code, JSONObject(errorJsonString))
            } catch (e: Exception) {
                Log.e("ErrorInfoMapper", e.localizedMessage, e)
                return ErrorInfo.createDefaultError()
            }
        } else if (data is UnknownHostException) {
            return ErrorInfo.create(-1, "ไม่สามารถเชื่อมต่อไปยังเซิฟเวอร์ได้ กรุณาตรวจสอบอินเตอร์เน็ตแล้วลองใหม่อีกครั้ง")
        }
        return ErrorInfo.create(data.localizedMessage)
    }
}

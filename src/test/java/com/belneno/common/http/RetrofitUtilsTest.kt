/*
 * Points a client from RetrofitUtils.getRetrofit at a LoopbackServer and checks how the JSON
 * envelope of code, message and data is decoded into ApiResponse. isSuccess must hold for code 200
 * and fail for 401 while code and message are still filled. A JSONObject request body must be sent
 * as JSON and decoded back through /echo.
 */
package com.belneno.common.http

import com.alibaba.fastjson2.JSONObject
import com.belneno.common.LoopbackServer
import com.belneno.common.net.ApiResponse
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

class RetrofitUtilsTest {
    /**
     * Mutable properties with defaults match the keys of "data" in the /ok reply.
     */
    class User {
        var id: Long = 0
        var nickName: String? = null
    }

    /**
     * Paths are relative, resolved against server.url, which ends with "/".
     */
    interface Api {
        @GET("ok")
        suspend fun ok(): ApiResponse<User>

        @GET("denied")
        suspend fun denied(): ApiResponse<User>

        @POST("echo")
        suspend fun echo(@Body body: JSONObject): ApiResponse<JSONObject>
    }

    @Test
    fun parsesTheEnvelopeAndCountsOnlyCode200AsSuccess() = runBlocking {
        LoopbackServer(mapOf(
            "/ok" to """{"code":200,"message":"","data":{"id":7,"nickName":"n"}}""".toByteArray(),
            "/denied" to """{"code":401,"message":"login","data":null}""".toByteArray(),
        )).use { server ->
            val api = RetrofitUtils.getRetrofit(server.url, Api::class.java)
            val ok = api.ok()
            assertTrue(ok.isSuccess())
            assertEquals(7L, ok.data!!.id)
            assertEquals("n", ok.data!!.nickName)

            val denied = api.denied()
            assertFalse(denied.isSuccess())
            assertEquals(401, denied.code)
            assertEquals("login", denied.message)

            // the request body goes out as JSON and comes back through the same envelope
            val echoed = api.echo(JSONObject.of("code", 200, "data", JSONObject.of("phone", "13800000000")))
            assertTrue(echoed.isSuccess())
            assertEquals("13800000000", echoed.data!!.getString("phone"))
        }
    }
}

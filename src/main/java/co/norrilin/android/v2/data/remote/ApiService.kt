package co.norrilin.android.v2.data.remote

import co.norrilin.android.model.datamodel.AboutUsDataModel
import co.norrilin.android.model.datamodel.DataModel
import co.norrilin.android.model.datamodel.LocaleDataModel
import co.norrilin.android.model.datamodel.LoginDataModel
import co.norrilin.android.model.datamodel.OrgNameDataModel
import co.norrilin.android.v2.data.remote.request.LoginRequest
import co.norrilin.android.v2.data.remote.request.RegisterTokenRequest
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's REST endpoints (stubs/server answers the same paths). */
interface ApiService {

    @GET("v2/organizations/{team_name}")
    fun checkOrganization(@Path("team_name") teamName: String): Observable<DataModel<OrgNameDataModel>>

    @GET("v2/white_label")
    fun getWhiteLabel(@Query("team_name") teamName: String): Observable<LocaleDataModel>

    @GET("v2/about_us")
    fun getAboutUs(): Observable<DataModel<AboutUsDataModel>>

    @POST("v2/login")
    fun login(@Body request: LoginRequest): Observable<LoginDataModel>

    @POST("v2/devices")
    fun registerToken(@Body request: RegisterTokenRequest): Call<Any>
}

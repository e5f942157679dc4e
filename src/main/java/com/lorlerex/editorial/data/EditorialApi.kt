/*
 * Declares three Retrofit GET calls to the editorial service. Each is a suspend function whose
 * JSON body is decoded into an EditorialResponse wrapping the payload type named in its return
 * type.
 */
package com.lorlerex.editorial.data

import com.lorlerex.editorial.data.model.CustomerData
import com.lorlerex.editorial.data.model.EditorialResponse
import com.lorlerex.editorial.data.model.MenuData
import com.lorlerex.editorial.data.model.PageData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface EditorialApi {

    @GET("editorial/api/parameters/{customer}")
    suspend fun getCustomerData(
        @Path("customer") customer: String
    ): EditorialResponse<CustomerData>

    /**
     * All four query values are non-null Strings, so every menu request carries each parameter.
     * getPageStructure adds pageFolderAlias to the same set.
     */
    @GET("editorial/api/structure/getPageFolders")
    suspend fun getMenu(
        @Query("projectAlias") projectAlias: String,
        @Query("lang") lang: String,
        @Query("device") device: String,
        @Query("group") group: String
    ): EditorialResponse<List<MenuData>>

    @GET("editorial/api/structure/getUseCases")
    suspend fun getPageStructure(
        @Query("projectAlias") projectAlias: String,
        @Query("pageFolderAlias") pageFolderAlias: String,
        @Query("lang") lang: String,
        @Query("device") device: String,
        @Query("group") group: String
    ): EditorialResponse<List<PageData>>
}

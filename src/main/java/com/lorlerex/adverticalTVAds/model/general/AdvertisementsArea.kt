/*
 * Named ad placements that Gson reads from and writes to JSON, where each constant's wire string
 * is the same as its name.
 */
package com.lorlerex.adverticalTVAds.model.general

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName values fix the JSON strings, so a constant can be renamed without changing
 * what is read or written. Gson's enum adapter gives null for a string that matches no constant,
 * so fields of this type can be null after parsing.
 */
enum class  AdvertisementsArea {
    @SerializedName("Tablet_LiveTV_Player")
    Tablet_LiveTV_Player,
    @SerializedName("Tablet_Program_Details")
    Tablet_Program_Details,
    @SerializedName("Tablet_On_Demand_Details")
    Tablet_On_Demand_Details,
    @SerializedName("Tablet_On_Demand")
    Tablet_On_Demand,
    @SerializedName("Tablet_LiveTV")
    Tablet_LiveTV,
    @SerializedName("Tablet_Home")
    Tablet_Home,
    @SerializedName("Phone_LiveTV_Player")
    Phone_LiveTV_Player,
    @SerializedName("Phone_Program_Details")
    Phone_Program_Details,
    @SerializedName("Phone_On_Demand_Details")
    Phone_On_Demand_Details,
    @SerializedName("Phone_On_Demand")
    Phone_On_Demand,
    @SerializedName("Phone_LiveTV")
    Phone_LiveTV,
    @SerializedName("Phone_Home")
    Phone_Home,
    @SerializedName("OTT_PostRoll")
    OTT_PostRoll,
    @SerializedName("OTT_PreRoll")
    OTT_PreRoll,
    @SerializedName("New_Test_01_12_2020")
    New_Test_01_12_2020,
    @SerializedName("New_Test_Video_01_12_2020")
    New_Test_Video_01_12_2020,
    @SerializedName("Home_Banner")
    Home_Banner,
    @SerializedName("Pre_Roll")
    Pre_Roll,
    @SerializedName("Player_Banner")
    Player_Banner,
    @SerializedName("Details_Banner")
    Details_Banner,
    @SerializedName("Catalog_Banner")
    Catalog_Banner,
    @SerializedName("Home_Banner_Bottom")
    Home_Banner_Bottom,

    /**
     * The TV_ group follows the Tablet_, Phone_ and unprefixed groups. Order here only affects
     * ordinal and values(), not the JSON form.
     */
    @SerializedName("TV_Home")
    TV_Home,
    @SerializedName("TV_Live_TV")
    TV_Live_TV,
    @SerializedName("TV_Guide")
    TV_Guide,
    @SerializedName("TV_Movies")
    TV_Movies,
    @SerializedName("TV_VOD_Details")
    TV_VOD_Details,
    @SerializedName("TV_Program_Details")
    TV_Program_Details,
    @SerializedName("TV_LiveTV_Player")
    TV_LiveTV_Player,
    @SerializedName("TV_Preroll")
    TV_Preroll,
    @SerializedName("TV_Postroll")
    TV_Postroll,
}

package com.lorlerex.adverticalTVAds.model.general

import serialization.AreaId

enum class  AdvertisementsArea {
    @AreaId("Tablet_LiveTV_Player")
    Tablet_LiveTV_Player,
    @AreaId("Tablet_Program_Details")
    Tablet_Program_Details,
    @AreaId("Tablet_On_Demand_Details")
    Tablet_On_Demand_Details,
    @AreaId("Tablet_On_Demand")
    Tablet_On_Demand,
    @AreaId("Tablet_LiveTV")
    Tablet_LiveTV,
    @AreaId("Tablet_Home")
    Tablet_Home,
    @AreaId("Phone_LiveTV_Player")
    Phone_LiveTV_Player,
    @AreaId("Phone_Program_Details")
    Phone_Program_Details,
    @AreaId("Phone_On_Demand_Details")
    Phone_On_Demand_Details,
    @AreaId("Phone_On_Demand")
    Phone_On_Demand,
    @AreaId("Phone_LiveTV")
    Phone_LiveTV,
    @AreaId("Phone_Home")
    Phone_Home,
    @AreaId("OTT_PostRoll")
    OTT_PostRoll,
    @AreaId("OTT_PreRoll")
    OTT_PreRoll,
    @AreaId("New_Test_01_12_2020")
    New_Test_01_12_2020,
    @AreaId("New_Test_Video_01_12_2020")
    New_Test_Video_01_12_2020,
    @AreaId("Home_Banner")
    Home_Banner,
    @AreaId("Pre_Roll")
    Pre_Roll,
    @AreaId("Player_Banner")
    Player_Banner,
    @AreaId("Details_Banner")
    Details_Banner,
    @AreaId("Catalog_Banner")
    Catalog_Banner,
    @AreaId("Home_Banner_Bottom")
    Home_Banner_Bottom,

    /**
     * The TV areas keep the same rule, with each annotation string equal to its constant name.
     */
    @AreaId("TV_Home")
    TV_Home,
    @AreaId("TV_Live_TV")
    TV_Live_TV,
    @AreaId("TV_Guide")
    TV_Guide,
    @AreaId("TV_Movies")
    TV_Movies,
    @AreaId("TV_VOD_Details")
    TV_VOD_Details,
    @AreaId("TV_Program_Details")
    TV_Program_Details,
    @AreaId("TV_LiveTV_Player")
    TV_LiveTV_Player,
    @AreaId("TV_Preroll")
    TV_Preroll,
    @AreaId("TV_Postroll")
    TV_Postroll,
}

/*
 * Turns a banner JSON object into a GetBannerResponse. The "areas" array is parsed with a plain
 * Gson into Area objects. Then every button of every banner is stamped with its area code,
 * campaign id and banner id, so a button can be handled without its parents. A null element, or
 * any exception while parsing or stamping, yields a response with an empty area list instead of an
 * error.
 */
package com.landevan.locpush;

import com.landevan.locpush.model.response.Area;
import com.landevan.locpush.model.response.Banner;
import com.landevan.locpush.model.response.BannerButton;
import com.landevan.locpush.model.response.GetBannerResponse;
import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom deserializer of GetBannerResponse object
 */
class GetBannerResponseDeserializer implements JsonDeserializer<GetBannerResponse> {

  @Override
  public final GetBannerResponse deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
    final List<Area> areas;
    if (json == null) {
      return new GetBannerResponse(new ArrayList<Area>());
    } else {
      try {

        // The anonymous TypeToken keeps the generic ArrayList<Area> type at runtime, which Gson
        // needs to build Area elements.
        Type listType = new TypeToken<ArrayList<Area>>() {
        }.getType();
        areas = new Gson().fromJson(json.getAsJsonObject().get("areas"), listType);

        GetBannerResponse getBannerResponse = new GetBannerResponse(areas);

        for(Area area: getBannerResponse.getAreas()) {
          for(Banner banner: area.getBanners()) {
            for (BannerButton button : banner.getButtons()) {
              button.setAreaCode(area.getAreaCode());
              button.setCampaignId(banner.getCampaignId());
              button.setBannerId(banner.getId());
            }
          }
        }
        return getBannerResponse;
      } catch(Exception e) {
        return new GetBannerResponse(new ArrayList<Area>());
      }
    }
  }
}

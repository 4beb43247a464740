/*
 * Converts a Creative to and from a flat JSON object for Gson, with one key per field. The
 * campaign, media file and advertiser are written as their ids through the Creative id getters.
 * Those getters give 0 when the reference is null. Reading mirrors writing key for key, except
 * that "id" and unknown keys are skipped. Unlike the campaign adapter, the int date fields pass
 * through unchanged, with no unit conversion.
 */
package lanvivan.data.gson;

import lanvivan.data.sql.Creative;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public class CreativeTypeAdapter extends TypeAdapter<Creative> {

    @Override
    public void write(JsonWriter out, Creative creative) throws IOException {
        out.beginObject();
        out.name("id").value(creative.getId());
        out.name("name").value(creative.getName());
        out.name("description").value(creative.getDescription());
        // A creative with no campaign writes 0 here. Reading that back attaches a Campaign with id
        // 0 rather than leaving the campaign null.
        out.name("campaignId").value(creative.getCampaignId());
        out.name("status").value(creative.getStatus());
        out.name("adType").value(creative.getAdType());
        // createdDate and expiredDate are plain ints and are written exactly as stored.
        out.name("createdDate").value(creative.getCreatedDate());
        out.name("expiredDate").value(creative.getExpiredDate());
        out.name("skipOffset").value(creative.getSkipOffset());
        out.name("duration").value(creative.getDuration());
        out.name("clickThrough").value(creative.getClickThrough());
        out.name("mediaId").value(creative.getMediaId());
        out.name("advertiserId").value(creative.getAdvertiserId());
        out.name("is3rdAd").value(creative.getIs3rdAd());
        out.name("vast3rdUrl").value(creative.getVast3rdUrl());
        out.endObject();
    }

    @Override
    public Creative read(JsonReader in) throws IOException {
        Creative creative = new Creative();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "name":
                    creative.setName(in.nextString());
                    break;
                case "description":
                    creative.setDescription(in.nextString());
                    break;
                case "campaignId":
                    // setCampaignId replaces the campaign with a new Campaign that holds only this
                    // id. Its name, date and references stay empty.
                    creative.setCampaignId(in.nextLong());
                    break;
                case "status":
                    creative.setStatus(in.nextInt());
                    break;
                case "adType":
                    creative.setAdType(in.nextInt());
                    break;
                case "createdDate":
                    // JsonReader.nextInt accepts a number or a numeric string that fits an int.
                    // Anything else, such as 3000000000, throws a NumberFormatException.
                    creative.setCreatedDate(in.nextInt());
                    break;
                case "expiredDate":
                    creative.setExpiredDate(in.nextInt());
                    break;
                case "skipOffset":
                    creative.setSkipOffset(in.nextInt());
                    break;
                case "duration":
                    creative.setDuration(in.nextInt());
                    break;
                case "clickThrough":
                    creative.setClickThrough(in.nextString());
                    break;
                case "mediaId":
                    // As with campaignId, this builds a MediaFile that carries only the id, and
                    // advertiserId does the same with an Advertiser.
                    creative.setMediaId(in.nextLong());
                    break;
                case "advertiserId":
                    creative.setAdvertiserId(in.nextLong());
                    break;
                case "is3rdAd":
                    creative.setIs3rdAd(in.nextInt());
                    break;
                case "vast3rdUrl":
                    creative.setVast3rdUrl(in.nextString());
                    break;
                default:
                    // "id" is skipped as well, so a parsed creative always has id 0 until setId is
                    // called.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return creative;
    }
}

/*
 * Converts a Campaign to and from a flat JSON object for Gson. The related brand, product and
 * sector appear only as numeric ids, and the creation date appears as whole seconds since the
 * epoch. Reading skips every key it does not know, including "id".
 */
package lanvivan.data.gson;

import lanvivan.data.sql.Campaign;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

public class CampaignTypeAdapter extends TypeAdapter<Campaign> {

    @Override
    public void write(JsonWriter out, Campaign campaign) throws IOException {
        out.beginObject();
        out.name("id").value(campaign.getId());
        out.name("name").value(campaign.getName());
        out.name("brandId").value(campaign.getBrandId());
        out.name("unitTitle").value(campaign.getUnitTitle());
        out.name("productId").value(campaign.getProductId());
        out.name("sectorId").value(campaign.getSectorId());
        // Requires a non-null creation date. Integer division drops the milliseconds, so 1700 ms
        // is written as 1.
        out.name("dateCreated").value(campaign.getDateCreated().getTime()/1000);
        out.endObject();
    }

    @Override
    public Campaign read(JsonReader in) throws IOException {
        Campaign campaign = new Campaign();
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "name":
                    campaign.setName(in.nextString());
                    break;
                case "brandId":
                    // The brand becomes a new Brand that holds only this id, and its other fields
                    // are not filled.
                    campaign.setBrandId(in.nextLong());
                    break;
                case "unitTitle":
                    campaign.setUnitTitle(in.nextString());
                    break;
                case "productId":
                    campaign.setProductId(in.nextLong());
                    break;
                case "sectorId":
                    campaign.setSectorId(in.nextLong());
                    break;
                case "dateCreated":
                    // Turns seconds back into milliseconds, so a date written from 1700 ms reads
                    // back as 1000 ms.
                    campaign.setDateCreated(new Date(in.nextLong() * 1000));
                    break;
                default:
                    // "id" also lands here, so the returned campaign keeps the default id 0.
                    in.skipValue();
                    break;
            }
        }
        in.endObject();
        return campaign;
    }
}

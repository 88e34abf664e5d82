/*
 * A request that cuts away any text around the JSON object in a reply before passing it to the
 * inherited parser, and returns null when no object is found.
 */
package app.provider.zenrorex;

import com.selrotor.miningpoolmonitor.data.repository.provider.providers.zenrorex.ZenrorexDataResponse;

import kotlin.jvm.internal.Intrinsics;

import app.network.RequestBatch;

public final class ZenrorexResponseParser extends RequestBatch.Request<ZenrorexDataResponse> {

    ZenrorexResponseParser(String url) {
        // 14 is a default-argument mask, so the second, third and fourth parameters take their
        // defaults.
        super(url, null, null, null, 14, null);
    }

    // Parses only the text from the first '{' to the last '}'.
    @Override
    public ZenrorexDataResponse parseResponse(String json) {
        Intrinsics.checkNotNullParameter(json, "json");
        int firstOpen = -1;

        int lastClose = -1;
        int i = 0;
        for (int length = json.length(); i < length; i++) {
            if (json.charAt(i) == '{') {
                firstOpen = i;
                break;
            }
        }

        int j = json.length() - 1;
        while (j >= 0) {
            if (json.charAt(j) == '}') {
                lastClose = j;
                break;
            }
            j--;
        }

        // For x({"a":1}); firstOpen is 2 and lastClose is 8, so the substring is {"a":1}. With no
        // '{', no '}', or the only '}' before the first '{', it returns null.
        if (firstOpen != -1 && lastClose != -1 && firstOpen < lastClose) {
            String str = json.substring(firstOpen, lastClose + 1);
            Intrinsics.checkNotNullExpressionValue(str, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");

            return super.parseResponse(str);
        }

        return null;
    }
}

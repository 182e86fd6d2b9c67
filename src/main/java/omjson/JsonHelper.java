package omjson;

import json.JsonUtils;

// The "1.5.0-Vungle" copy of OMID's JSON helper; put is json.JsonUtils.put.
public class JsonHelper extends JsonUtils {
}

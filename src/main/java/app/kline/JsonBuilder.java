package app.kline;

import com.alibaba.fastjson.JSON;
import com.pellatec.future.bean.Contract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the JSON bodies sent over the quote socket.
 */
public class JsonBuilder {

    /**
     * 行情订阅 (op 14) for contracts start..end, the rows on screen. Each contract is named by the
     * four fields a quote push starts with: exchange, commodity type, commodity and contract code,
     * e.g. {"Type":0,"Contracts":[{"ExchangeNo":"COMEX","CommodityType":1,"CommodityNo":"GC",
     * "ContractNo":"2506"}]}. A start of -1 (no visible row) subscribes to nothing; a visible
     * footer row after the contracts is left out.
     */
    public String buildKlineData(int start, int end, List<Contract> contracts, int type) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = Math.max(start, 0); i <= end && i < contracts.size(); i++) {
            Contract contract = contracts.get(i);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("ExchangeNo", contract.getExCode());
            item.put("CommodityType", contract.getComType());
            item.put("CommodityNo", contract.getSubComCode());
            item.put("ContractNo", contract.getSubConCode());
            list.add(item);
        }
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("Type", type);
        json.put("Contracts", list);
        return toJson(json);
    }

    public String toJson(Map<String, Object> map) {
        return JSON.toJSONString(map);
    }
}

package backend;

import java.io.IOException;

/**
 * Starts the server stand-ins on loopback around one shared {@link Market}: the HTTP API; each
 * other stand-in (quote, trade) registers its own HTTP paths on the API server and reports its
 * port to the market, which hands the ports out in the broker record.
 */
public class Backend {
    public final Market market = new Market();
    public final ApiServer api = new ApiServer(market);
    public final StopOrders stops = new StopOrders(api);
    public final TradeServer trade = new TradeServer(api, stops);
    public final Reports reports = new Reports(api, trade.ledger);
    public final QuoteServer quotes = new QuoteServer(api);
    public final UserLists lists = new UserLists(api);
    public String baseUrl;

    /** Starts everything; apiPort 0 takes any free port. */
    public Backend start(int apiPort) throws IOException {
        baseUrl = api.start(apiPort);
        market.apiPort = Integer.parseInt(baseUrl.substring(baseUrl.lastIndexOf(':') + 1));
        quotes.start();
        stops.prices = trade.ledger.prices = quotes::price;
        stops.start();
        trade.start();
        stops.orders = (a, order) -> trade.ledger.place(a, order, '0');
        return this;
    }

    public void stop() {
        stops.stop();
        trade.stop();
        quotes.stop();
        api.stop();
    }
}

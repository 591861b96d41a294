/*
 * Builds a TradeState from a quote list. With at least 25 snapshots it asks DivergenceAnalyzer for
 * a top signal, then a bottom one, and on a hit fills a PriceRange from the extreme indices.
 * Otherwise the range holds zeros and the direction is SignalType.NONE.
 */
package app.chart.divergence;

import trade.quote.PriceRange;
import trade.quote.QuoteSnapshot;
import trade.quote.TradeState;

import java.util.HashMap;
import java.util.List;

public class DivergenceDetector {

	DivergenceAnalyzer scanner = new DivergenceAnalyzer();

	public TradeState detect(List<QuoteSnapshot> quoteList) {

		TradeState signal = new TradeState();
		PriceRange range = new PriceRange();

		int beginIndex = 0;
		int endIndex = 0;

		double minVlaue = 0;
		double maxValue = 0;

		int observeAt = SignalType.NONE;

		int size = quoteList.size();

		if (size >= 25) {

			observeAt = scanner.detectTopSignal(quoteList);
			if (observeAt == SignalType.NONE) {
				observeAt = scanner.detectBottomSignal(quoteList);
			}

			if (observeAt != SignalType.NONE) {

				HashMap<String, Integer> indexes = scanner.findExtremeIndices(quoteList);

				int idxhigh = indexes.get("idxhigh");
				int idxlow = indexes.get("idxlow");

				// The range runs from the earlier extreme to the second-to-last snapshot, the last
				// index findExtremeIndices can pick.
				beginIndex = idxhigh < idxlow ? idxhigh : idxlow;
				endIndex = quoteList.size() - 2;

				// UP signals store the close at idxhigh as the open price and the low at idxlow as
				// the max price; DOWN signals swap the two.
				if (SignalType.TOP_SIGNAL_UP == observeAt || SignalType.BOTTOM_SIGNAL_UP == observeAt) {

					minVlaue = quoteList.get(idxhigh).getClosePrice();
					maxValue = quoteList.get(idxlow).getLowPrice();

				} else if (SignalType.TOP_SIGNAL_DOWN == observeAt || SignalType.BOTTOM_SIGNAL_DOWN == observeAt) {

					minVlaue = quoteList.get(idxlow).getLowPrice();
					maxValue = quoteList.get(idxhigh).getClosePrice();
				}
			}
		}

		range.onLevelAdded(beginIndex);
		range.onLevelRemoved(endIndex);
		range.setOpenPrice(minVlaue);
		range.setMaxPrice(maxValue);

		signal.setTransactionDirection(observeAt);
		signal.setRange(range);

		return signal;
	}

}

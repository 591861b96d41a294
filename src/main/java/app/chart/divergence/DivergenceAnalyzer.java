/*
 * Looks for top and bottom signals in a list of quote snapshots, and finds the indices of the
 * highest close and the lowest low. Each detector asks computeExtremes which of six price fields
 * is largest and smallest in the newest snapshot. It then scans back to where the bid price
 * stopped holding that extreme and runs countSwings from there. A signal comes back only when two
 * consecutive trend matches end exactly on the last snapshot, and the class keeps no state.
 */
package app.chart.divergence;

import trade.quote.ExtremeValues;
import trade.quote.QuoteSnapshot;

import java.util.HashMap;
import java.util.List;

public class DivergenceAnalyzer {

	// 向前跳过两值相等的记录，按第一条不相等的记录判断方向：-1 或 1
	public int findTrendDirection(List<QuoteSnapshot> qs, int n) {
		while (n > 0) {
			if (qs.get(n).getHighPrice() != qs.get(n).getOpenPrice()) {
				break;
			}
			n--;
		}
		if (qs.get(n).getOpenPrice() > qs.get(n).getHighPrice()) {
			return -1;
		} else {
			return 1;
		}
	}

	/**
	 * Scans only indices 1 to size-2, so the last snapshot is never picked, and the <= and >=
	 * comparisons let ties move to the later index. An empty list gives an empty map, and one or
	 * two snapshots give 0 for both keys.
	 */
	public HashMap<String, Integer> findExtremeIndices(List<QuoteSnapshot> qs) {
		HashMap<String, Integer> indexes = new HashMap<String, Integer>();
		if (qs.size() > 0) {
			int idxhigh = 0;
			int idxlow = 0;
			double maxclose = qs.get(idxhigh).getClosePrice();
			double minclose = qs.get(idxlow).getLowPrice();

			for (int j = 1; j < qs.size() - 1; j++) {
				if (maxclose <= qs.get(j).getClosePrice()) {
					maxclose = qs.get(j).getClosePrice();
					idxhigh = j;
				}
				if (minclose >= qs.get(j).getLowPrice()) {
					minclose = qs.get(j).getLowPrice();
					idxlow = j;
				}
			}
			indexes.put("idxhigh", idxhigh);
			indexes.put("idxlow", idxlow);
		}
		return indexes;
	}

	/**
	 * 底部检测
	 */
	public int detectBottomSignal(List<QuoteSnapshot> qs) {
		int n = qs.size() - 1;

		ExtremeValues ev0 = computeExtremes(qs.get(n));

		int aiV = ev0.getMaxIndex();
		int aoV = ev0.getMinIndex();

		// Index 0 of computeExtremes is the bid price, and if it holds neither extreme there is
		// nothing to track. findAi true means the bid is the maximum; false means it is the
		// minimum.
		if (aiV > 0 && aoV > 0) {
			return -1;
		} else {
			boolean findAi = aiV == 0 ? true : false;
			boolean findOi = false;
			n = qs.size() - 2;

			// Stops at the nearest earlier snapshot where the bid no longer holds the tracked
			// extreme; n ends at -1 if there is none.
			while (n >= 0) {
				ev0 = computeExtremes(qs.get(n));
				aiV = ev0.getMaxIndex();
				aoV = ev0.getMinIndex();
				if (findAi && aiV > 0 || !findAi && aoV > 0) {
					break;
				}
				n--;
			}

			if (n >= 0) {
				findOi = !findAi;
				// The start becomes the breaking snapshot when its direction already agrees,
				// otherwise the snapshot after it. A start at index 0 is rejected.
				n++;
				if (findAi && findTrendDirection(qs, n - 1) > 0 || findOi && findTrendDirection(qs, n - 1) < 0) {
					n--;
				}
				if (n == 0) {
					return -1;
				}
				int cidx = n;
				int ccts = 0;
				HashMap<String, Integer> indexes = countSwings(qs, cidx, ccts, findAi);
				ccts = indexes.get("ccts");
				cidx = indexes.get("cidx");

				// Example: size 30, start 27, directions mismatch, match, match gives ccts 2 and
				// cidx 29, so the signal fires.
				if (ccts == 2 && cidx == qs.size() - 1) {

					return findAi ? SignalType.BOTTOM_SIGNAL_UP : SignalType.BOTTOM_SIGNAL_DOWN;
				}
			}
		}
		return -1;
	}

	/**
	 * 顶部检测
	 */
	public int detectTopSignal(List<QuoteSnapshot> qs) {

		int n = qs.size() - 1;

		ExtremeValues ev0 = computeExtremes(qs.get(n));

		int aiV = ev0.getMaxIndex();
		int aoV = ev0.getMinIndex();

		if (aiV > 0 && aoV > 0) {
			return -1;
		} else {
			boolean findAi = aiV == 0 ? true : false;
			boolean findOi = false;
			// Starting at the newest snapshot cannot stop there, because that snapshot holds the
			// tracked extreme.
			n = qs.size() - 1;

			while (n >= 0) {
				ev0 = computeExtremes(qs.get(n));
				aiV = ev0.getMaxIndex();
				aoV = ev0.getMinIndex();
				if (findAi && aiV > 0 || !findAi && aoV > 0) {
					break;
				}
				n--;
			}

			if (n < 0) {
				return -1;
			}

			// Keeps going back to the bid holding the opposite extreme; if it meets the tracked
			// extreme again first, or runs off the start, the result is -1.
			int j = n - 1;
			while (j >= 0) {
				ev0 = computeExtremes(qs.get(j));
				aiV = ev0.getMaxIndex();
				aoV = ev0.getMinIndex();

				if (findAi && aoV == 0 || !findAi && aiV == 0) {
					break;
				}

				if (findAi && aiV == 0 || !findAi && aoV == 0) {
					return -1;
				}
				j--;
			}

			if (j < 0) {
				return -1;
			}

			findOi = !findAi;
			if (!(findAi && findTrendDirection(qs, n) > 0 || findOi && findTrendDirection(qs, n) < 0)) {
				n++;
			}
			if (n == 0) {
				return -1;
			}
			int cidx = n;
			int ccts = 0;
			HashMap<String, Integer> indexes = countSwings(qs, cidx, ccts, findAi);
			ccts = indexes.get("ccts");
			cidx = indexes.get("cidx");

			if (ccts == 2 && cidx == qs.size() - 1) {

				return findAi ? SignalType.TOP_SIGNAL_UP : SignalType.TOP_SIGNAL_DOWN;
			}

		}
		return -1;
	}

	/**
	 * Indices run bid, ask, stop loss, take profit, entry, exit. The strict comparisons keep the
	 * earlier index on ties, so the bid wins whenever it equals an extreme.
	 */
	public ExtremeValues computeExtremes(QuoteSnapshot qs) {
		ExtremeValues extremes = new ExtremeValues();
		Double[] values = new Double[6];

		values[0] = qs.getBidPrice();
		values[1] = qs.getAskPrice();
		values[2] = qs.getStopLoss();
		values[3] = qs.getTakeProfit();
		values[4] = qs.getEntryPrice();
		values[5] = qs.getExitPrice();

		double minValue = values[0];
		double maxValue = values[0];

		int minIndex = 0;
		int maxIndex = 0;

		for (int i = 1; i < 6; i++) {
			if (maxValue < values[i]) {
				maxValue = values[i];
				maxIndex = i;
			}
			if (minValue > values[i]) {
				minValue = values[i];
				minIndex = i;
			}
		}

		extremes.setMaxValue(maxValue);
		extremes.setMinValue(minValue);

		extremes.setMaxIndex(maxIndex);
		extremes.setMinIndex(minIndex);

		return extremes;
	}

	/**
	 * Each snapshot whose findTrendDirection matches findUp adds one swing, and any other resets
	 * the count to 0; the loop stops at 2. cidx is where it stopped, or qs.size() if the count
	 * never reached 2.
	 */
	public HashMap<String, Integer> countSwings(List<QuoteSnapshot> qs, int startIndex, int swings, boolean findUp) {
		HashMap<String, Integer> resultMap = new HashMap<String, Integer>();
		int i = startIndex;
		for (; i < qs.size(); i++) {
			if (0 == swings) {
				if (qs.get(i).getStatus() > SignalType.REQUIRED_COUNT && qs.get(i).getStatus() < -1) {
					if (qs.get(i).getStatus() == qs.get(i - 1).getStatus()) {
						if (findUp && findTrendDirection(qs, i) > 0 || !findUp && findTrendDirection(qs, i) < 0) {
							swings++;
						} else {
							swings = 0;
						}
					}
				} else {
					if (findUp && findTrendDirection(qs, i) > 0 || !findUp && findTrendDirection(qs, i) < 0) {
						swings++;
					} else {
						swings = 0;
					}
				}

			} else if (1 == swings) {
				if (qs.get(i).getStatus() > SignalType.REQUIRED_COUNT && qs.get(i).getStatus() < -1) {
					if (qs.get(i).getStatus() == qs.get(i - 1).getStatus()) {
						if (findUp && findTrendDirection(qs, i) > 0 || !findUp && findTrendDirection(qs, i) < 0) {
							swings++;
						} else {
							swings = 0;
						}
					}
				} else {
					if (findUp && findTrendDirection(qs, i) > 0 || !findUp && findTrendDirection(qs, i) < 0) {
						swings++;
					} else {
						swings = 0;
					}
				}
			}

			if (swings == 2) {
				break;
			}
		}

		resultMap.put("cidx", i);
		resultMap.put("ccts", swings);
		return resultMap;
	}
}

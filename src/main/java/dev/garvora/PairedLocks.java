/*
 * Stores each pair under both its keys, so either key finds the value. acquire refuses equal keys
 * and any key already held, which keeps every key in at most one pair; remove frees both keys of
 * the pair.
 */
package dev.garvora;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/** One entry reserves two keys together and releases both together. */
public final class PairedLocks<K, V> {
	private record Pair<K, V>(K a, K b, V value) {
	}

	private final Map<K, Pair<K, V>> entries = new HashMap<>();

	public boolean acquire(K a, K b, V value) {
		if (a.equals(b) || entries.containsKey(a) || entries.containsKey(b))
			return false;
		Pair<K, V> pair = new Pair<>(a, b, value);
		entries.put(a, pair);
		entries.put(b, pair);
		return true;
	}

	public V get(K key) {
		Pair<K, V> pair = entries.get(key);
		return pair == null ? null : pair.value;
	}

	public boolean containsKey(K key) {
		return entries.containsKey(key);
	}

	public V remove(K key) {
		Pair<K, V> pair = entries.get(key);
		if (pair == null)
			return null;
		entries.remove(pair.a);
		entries.remove(pair.b);
		return pair.value;
	}

	public Collection<V> values() {
		// Each pair sits under two keys, so distinct() drops the duplicate before mapping to
		// values.
		return entries.values().stream().distinct().map(Pair::value).toList();
	}
}

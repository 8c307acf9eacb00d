// Stand-in for Minecraft's CompoundTag: a map of typed values; nested tags copy deeply.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    private double number(String key) { return values.get(key) instanceof Number n ? n.doubleValue() : 0; }
    public void m_128405_(String key, int value) { values.put(key, value); }
    public void m_128356_(String key, long value) { values.put(key, value); }
    public void putLong(String key, long value) { m_128356_(key, value); }
    public void putDouble(String key, double value) { values.put(key, value); }
    public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
    public void putBoolean(String key, boolean value) { m_128379_(key, value); }
    public void putString(String key, String value) { values.put(key, value); }
    public void put(String key, CompoundTag value) { values.put(key, value); }
    public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
    public long m_128454_(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
    public long getLong(String key) { return m_128454_(key); }
    public double getDouble(String key) { return number(key); }
    /**
     * Compares the whole number with zero, so int 256 or double 0.5 reads true, where Minecraft
     * tests the low byte and gets false.
     */
    public boolean m_128471_(String key) { return number(key) != 0; }
    public boolean getBoolean(String key) { return m_128471_(key); }
    public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
    public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
    public boolean m_128441_(String key) { return values.containsKey(key); }
    public boolean contains(String key) { return m_128441_(key); }
    public void m_128473_(String key) { values.remove(key); }
    public void remove(String key) { m_128473_(key); }
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof CompoundTag t ? t.copy() : v));
        return copy;
    }
    /**
     * Prints a Java map, not Minecraft's SNBT text.
     */
    @Override public String toString() { return values.toString(); }
}

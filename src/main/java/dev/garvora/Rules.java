/*
 * Holds the technique's fixed numbers and pure formulas, indexed by ability slot 1 to 6 through
 * the parallel MASTERY, COST, COOLDOWN and WINDUP arrays. A modifiers value packs two flags in
 * bits 1 and 2; slot 6 ignores them, and slot 5 with both bits set becomes the cinematic variant
 * with its own windup and cast end. Out-of-range slots get guard values: Integer.MAX_VALUE for
 * mastery, cost and cooldown, so they never unlock, and 0 for windup and damage.
 */
package dev.garvora;

public final class Rules {
	public static final int FIRST_ID = 10271;
	public static final int LAST_ID = 10276;
	public static final int CINEMATIC_BEAM_TICKS = 40;
	public static final int CINEMATIC_RECOVERY_TICKS = 8;
	public static final String[] NAMES = {"Granite Blast", "Scatter Blast", "Recoil Discharge", "Granite Cannonade",
			"Maximum Output: Granite Blast", "Domain Expansion: Granite Banquet"};
	private static final int[] MASTERY = {0, 15, 30, 40, 50, 70};
	private static final int[] COST = {100, 300, 400, 650, 1250, 2800};
	private static final int[] COOLDOWN = {120, 180, 240, 360, 700, 2400};
	private static final int[] WINDUP = {10, 12, 8, 16, 48, 60};
	public static final int MAX_EFFECTS = 24;
	public static final int DOMAIN_TICKS = 700;
	public static final int MAX_DOMAIN_ATTACKERS = 2;
	public static final double DOMAIN_RADIUS = 27.0;

	public static boolean valid(int slot) {
		return slot >= 1 && slot <= 6;
	}

	public static int mastery(int slot) {
		return valid(slot) ? MASTERY[slot - 1] : Integer.MAX_VALUE;
	}

	public static boolean unlocked(int slot, double mastery) {
		return valid(slot) && mastery >= mastery(slot);
	}

	public static int mode(int slot, int modifiers) {
		return slot == 6 ? 0 : modifiers & 3;
	}

	public static int cost(int slot, int modifiers) {
		if (!valid(slot))
			return Integer.MAX_VALUE;
		// Bit 1 adds 20% and bit 2 adds 35% before rounding up, so slot 4 with both bits costs 650
		// * 155 / 100 = 1007.5, rounded to 1008.
		int mode = mode(slot, modifiers);
		// Ceiling preserves cases such as 300 -> 405 exactly.
		return (COST[slot - 1] * (100 + ((mode & 1) != 0 ? 20 : 0) + ((mode & 2) != 0 ? 35 : 0)) + 99) / 100;
	}

	public static int cooldown(int slot) {
		return valid(slot) ? COOLDOWN[slot - 1] : Integer.MAX_VALUE;
	}

	public static int windup(int slot) {
		return valid(slot) ? WINDUP[slot - 1] : 0;
	}

	public static boolean cinematic(int slot, int modifiers) {
		return slot == 5 && (modifiers & 3) == 3;
	}

	/**
	 * The cinematic windup is twice the beam time, 80 ticks, so cinematicHitTick is 120 and the
	 * cinematic castEnd is 128.
	 */
	public static int windup(int slot, int modifiers) {
		return cinematic(slot, modifiers) ? CINEMATIC_BEAM_TICKS * 2 : windup(slot);
	}

	public static double strength(int modifiers) {
		return (modifiers & 2) != 0 ? 1.3 : 1;
	}

	public static double radius(int modifiers) {
		return (modifiers & 1) != 0 ? 1.25 : 1;
	}

	/**
	 * True only with no mark, cooldown 0 and a non-null string that is blank or a literal pair of
	 * quotes.
	 */
	public static boolean firstRoll(String existing, boolean mark, int cooldown) {
		return !mark && existing != null && (existing.isBlank() || existing.equals("\"\"")) && cooldown == 0;
	}

	/**
	 * Compares squared distance with 27 * 27 = 729 to avoid a square root. NaN and negative values
	 * count as outside.
	 */
	public static boolean inside(double distanceSquared) {
		return Double.isFinite(distanceSquared) && distanceSquared >= 0 && distanceSquared <= DOMAIN_RADIUS * DOMAIN_RADIUS;
	}

	/**
	 * At most two domain attackers are allowed, and negative input counts as 0. For example, 1 live
	 * attacker leaves room for 1.
	 */
	public static int domainRoom(int liveAttackers) {
		return Math.max(0, MAX_DOMAIN_ATTACKERS - Math.max(0, liveAttackers));
	}

	public static double beamWidth(int slot, int modifiers) {
		// Bit 1 widens every beam by 25%, e.g. slot 1 goes from 0.48 to 0.6.
		double base = slot == 5 ? 1.15 : slot == 2 ? 0.32 : 0.48;
		return base * radius(modifiers);
	}

	public static float damage(int slot) {
		return switch (slot) {
			case 1 -> 14F;
			case 2 -> 8F;
			case 3 -> 10F;
			case 4 -> 9F;
			case 5 -> 42F;
			default -> 0F;
		};
	}

	public static int castEnd(int slot) {
		// Slot 4 holds 30 ticks past its windup and the others 12, so slot 1 ends at 10 + 12 = 22.
		return windup(slot) + (slot == 4 ? 30 : 12);
	}

	public static float variantDamage(int slot, int modifiers, float base) {
		// Non-cinematic slot 5 deals 70%, so its 42 base becomes 29.4.
		return slot == 5 && !cinematic(slot, modifiers) ? base * 0.7F : base;
	}

	public static int cinematicHitTick() {
		return windup(5, 3) + CINEMATIC_BEAM_TICKS;
	}

	public static int castEnd(int slot, int modifiers) {
		return cinematic(slot, modifiers) ? cinematicHitTick() + CINEMATIC_RECOVERY_TICKS : windup(slot, modifiers) + (slot == 4 ? 30 : 12);
	}

	public static float scaledDamage(float base, double output, double attack, double multiplier) {
		// Any non-finite input gives 0 rather than NaN. Example: base 10, output 50, attack 4,
		// multiplier 1 gives (10 * 1.3 + 3 / 1.5) * 1 = 15.
		if (!Float.isFinite(base) || !Double.isFinite(output) || !Double.isFinite(attack) || !Double.isFinite(multiplier))
			return 0F;
		// Output (capped at 100) adds up to 60%; attack damage above 1 adds a flat bonus.
		return (float) ((Math.max(0F, base) * (1 + Math.min(100, Math.max(0, output)) * .006)
				+ Math.max(0, attack - 1) / 1.5) * Math.max(0, multiplier));
	}

	private Rules() {
	}
}

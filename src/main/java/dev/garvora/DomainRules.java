/*
 * Pure boolean rules. blocksExpansion holds only when every positive flag is set and the owners
 * differ. ready requires ownership and both laid-out flags. Both fail while clashing or
 * force-stopping.
 */
package dev.garvora;

/** Domain rules with no Minecraft dependency. */
public final class DomainRules {
	private DomainRules() {}

	public static boolean blocksExpansion(boolean inInnerRange, boolean sameOwner, boolean dischargeDomain, boolean ownerReady,
			boolean clashing, boolean forceStopping) {
		return inInnerRange && !sameOwner && dischargeDomain && ownerReady && !clashing && !forceStopping;
	}

	public static boolean ready(boolean sameOwner, boolean ownerReady, boolean domainReady, boolean clashing, boolean forceStopping) {
		return sameOwner && ownerReady && domainReady && !clashing && !forceStopping;
	}
}

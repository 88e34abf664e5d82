/*
 * Immutable holder for network statistics: block height, block reward, blocks and time left until
 * retarget, current difficulty as text, hash rate and next difficulty, all set once by the
 * constructor and returned unchanged by getters.
 */
package com.selrotor.miningpoolmonitor.provider.providers.jalnevia;

import proguard.annotation.Keep;
import proguard.annotation.KeepClassMembers;

/**
 * These annotations stop ProGuard from removing or renaming the class and its members, so the
 * snake_case field and getter names survive shrinking.
 */
@Keep
@KeepClassMembers
public final class JalneViaNetworkResponse {
    
	private final long block_height;

    private final long block_reward;

    private final long blocks_to_retarget;

    /**
     * Difficulty is kept as a String while next_difficulty is a double, so comparing them means
     * parsing this one first.
     */
    private final String difficulty;

    private final long hash_rate;

    private final double next_difficulty;

    private final long time_to_retarget;

    /**
     * Arguments are stored as given with no checks, so a null difficulty stays null.
     */
    public JalneViaNetworkResponse(long block_height, long block_reward, long blocks_to_retarget, String difficulty, long hash_rate, double next_difficulty, long time_to_retarget) {
        this.block_height = block_height;
        this.block_reward = block_reward;
        this.blocks_to_retarget = blocks_to_retarget;
        this.difficulty = difficulty;
        this.hash_rate = hash_rate;
        this.next_difficulty = next_difficulty;
        this.time_to_retarget = time_to_retarget;
    }

	public final long getBlock_height() {
		return block_height;
	}

	public final long getBlock_reward() {
		return block_reward;
	}

	public final long getBlocks_to_retarget() {
		return blocks_to_retarget;
	}

	public final String getDifficulty() {
		return difficulty;
	}

	public final long getHash_rate() {
		return hash_rate;
	}

	public final double getNext_difficulty() {
		return next_difficulty;
	}

	public final long getTime_to_retarget() {
		return time_to_retarget;
	}
}

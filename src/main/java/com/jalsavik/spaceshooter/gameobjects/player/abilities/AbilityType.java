/*
 * Maps each ability kind to a factory that builds its Ability for a given level and ability level,
 * through a getAbility body specific to each constant.
 */
package com.jalsavik.spaceshooter.gameobjects.player.abilities;

import com.jalsavik.spaceshooter.level.Level;

public enum AbilityType {

	Empty {
		@Override
		public Ability getAbility(Level level, int abLevel) {
			// Empty builds nothing, so callers must handle a null ability.
			return null;
		}
	},
	Heal {
		@Override
		public Ability getAbility(Level level, int abLevel) {
			return new Heal(level, abLevel);
		}
	},
	Bomb {
		@Override
		public Ability getAbility(Level level, int abLevel) {
			return new Bomb(level, abLevel);
		}
	},
	Nuke {
		@Override
		public Ability getAbility(Level level, int abLevel) {
			return new Nuke(level, abLevel);
		}
	},
	OverLightSpeed {
		@Override
		public Ability getAbility(Level level, int abLevel) {
			return new OverLightSpeed(level, abLevel);
		}
	},
	Bumper {
		@Override
		public Ability getAbility(Level level, int abLevel) {
			return new Bumper(level, abLevel);
		}
	},
	Rage {
		@Override
		public Ability getAbility(Level level, int abLevel) {
			return new Rage(level, abLevel);
		}
	};

	/**
	 * abLevel is passed on unchecked; Heal, Bomb and Rage index five-entry tables with abLevel -
	 * 1, so for them it must be 1 to 5.
	 */
	public abstract Ability getAbility(Level level, int abLevel);
}

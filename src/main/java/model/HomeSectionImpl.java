package model;

import app.book2.LevelState;

/**
 * A HomeSectionEntity row: level is the homeSectionType, stepCount the homeSectionOrder and
 * enabled isVisible.
 */
public class HomeSectionImpl extends LevelState {
}

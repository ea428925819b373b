package com.dortevio.kidswatch.model;

/**
 * Request for Files/PhotoFileListByTime. No caller sets any field yet.
 */
public class PhotoFileListByTimeRequestModel {
}

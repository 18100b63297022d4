package com.brivaza.vision.road;

/** The road detector held by the dashboard. */
public class Detector {
}

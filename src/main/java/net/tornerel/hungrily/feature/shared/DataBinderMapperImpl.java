package net.tornerel.hungrily.feature.shared;

import androidx.databinding.DataBinderMapper;

/** This module binds no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {}

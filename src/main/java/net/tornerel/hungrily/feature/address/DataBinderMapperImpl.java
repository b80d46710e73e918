package net.tornerel.hungrily.feature.address;

import androidx.databinding.DataBinderMapper;

/** This module binds no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {}

package net.tornerel.module.feature.changemobilenumber;

import androidx.databinding.DataBinderMapper;

/** This module binds no layouts. */
public class DataBinderMapperImpl extends DataBinderMapper {}

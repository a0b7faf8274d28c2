/*
 * Inflates the shared fragment layout and exposes its binding. SubCourseActivity.loadCourse writes
 * the course text into it, and reading binding before onCreateView throws
 * UninitializedPropertyAccessException.
 */
package com.valmerix.fragment

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valmerix.databinding.FragmentLayoutBinding

/** The course of SubCourseActivity, with its progress until the course is loaded. */
class CourseSubFragment : Fragment() {
    lateinit var binding: FragmentLayoutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLayoutBinding.inflate(inflater, container)
        return binding.root
    }
}
